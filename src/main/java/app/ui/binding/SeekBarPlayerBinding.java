/*
 * Holds a seek bar with time and duration text, icons, an overlay frame, several containers and
 * three nested bindings for included layouts. The constructor copies its arguments into final
 * fields. getRoot returns rootFrame, so rootRelative and rootConstraint are reached only through
 * their own fields and are not the root of this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class SeekBarPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Progress, range and change listener are not set here; callers wire them up through this field.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final NBUIFontTextView timeText;

  @NonNull
  public final LayoutLinearTextBinding playerControls;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LayoutRelativeFrameBinding leftPanel;

  @NonNull
  public final LayoutRelativeTextBinding rightPanel;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final NBUIFontTextView durationText;

  public SeekBarPlayerBinding(@NonNull FrameLayout rootFrame, @NonNull SeekBar seekBar,
      @NonNull NBUIFontTextView timeText, @NonNull LayoutLinearTextBinding playerControls,
      @NonNull RelativeLayout rootRelative, @NonNull ConstraintLayout rootConstraint,
      @NonNull AppCompatImageView iconView, @NonNull FrameLayout overlayFrame,
      @NonNull LayoutRelativeFrameBinding leftPanel, @NonNull LayoutRelativeTextBinding rightPanel,
      @NonNull AppCompatImageView iconView2, @NonNull NBUIFontTextView durationText) {
    this.rootFrame = rootFrame;
    this.seekBar = seekBar;
    this.timeText = timeText;
    this.playerControls = playerControls;
    this.rootRelative = rootRelative;
    this.rootConstraint = rootConstraint;
    this.overlayFrame = overlayFrame;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.iconView = iconView2;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

}
