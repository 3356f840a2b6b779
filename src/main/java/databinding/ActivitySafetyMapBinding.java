package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renteto.R;

/**
 * Binding of the safety map's overlay (layout activity_safety_map, drawn over the map): the back,
 * search, map type, risk and time filters, zoom, GPS and saved-place buttons, the permission banner,
 * the info text, the selected place card and the sex offender consent dialog.
 */
public final class ActivitySafetyMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final ImageView bannerClose;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final SwitchCompat bannerSwitch;

  @NonNull
  public final View crimeMapBtn;

  @NonNull
  public final EditText followText;

  @NonNull
  public final View gpsBtn;

  @NonNull
  public final View infoBtn;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View legend;

  @NonNull
  public final View mapTypeBtn;

  @NonNull
  public final LinearLayout mapTypeList;

  @NonNull
  public final View mapTypeNewDot;

  @NonNull
  public final View permissionBanner;

  @NonNull
  public final RecyclerView placeList;

  @NonNull
  public final ImageView riskArrow;

  @NonNull
  public final View riskBtn;

  @NonNull
  public final ImageView riskCircle;

  @NonNull
  public final LinearLayout riskList;

  @NonNull
  public final TextView riskText;

  @NonNull
  public final View savedLocationBtn;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchLayout;

  @NonNull
  public final View selectorDivider;

  @NonNull
  public final View sexOffenderBar;

  @NonNull
  public final View timeFilterBtn;

  @NonNull
  public final LinearLayout timeFilterList;

  @NonNull
  public final TextView timeFilterText;

  @NonNull
  public final View zoomInBtn;

  @NonNull
  public final View zoomOutBtn;

  @NonNull
  public final SafetyMapSelectLocationBinding selectLocation;

  @NonNull
  public final SexOffenderDialogBinding sexOffenderDialog;

  private ActivitySafetyMapBinding(@NonNull FrameLayout rootView, @NonNull View backBtn, @NonNull ImageView bannerClose, @NonNull ImageView bannerIcon, @NonNull SwitchCompat bannerSwitch, @NonNull View crimeMapBtn, @NonNull EditText followText, @NonNull View gpsBtn, @NonNull View infoBtn, @NonNull TextView infoText, @NonNull View legend, @NonNull View mapTypeBtn, @NonNull LinearLayout mapTypeList, @NonNull View mapTypeNewDot, @NonNull View permissionBanner, @NonNull RecyclerView placeList, @NonNull ImageView riskArrow, @NonNull View riskBtn, @NonNull ImageView riskCircle, @NonNull LinearLayout riskList, @NonNull TextView riskText, @NonNull View savedLocationBtn, @NonNull ImageView searchIcon, @NonNull View searchLayout, @NonNull View selectorDivider, @NonNull View sexOffenderBar, @NonNull View timeFilterBtn, @NonNull LinearLayout timeFilterList, @NonNull TextView timeFilterText, @NonNull View zoomInBtn, @NonNull View zoomOutBtn, @NonNull SafetyMapSelectLocationBinding selectLocation, @NonNull SexOffenderDialogBinding sexOffenderDialog) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerClose = bannerClose;
    this.bannerIcon = bannerIcon;
    this.bannerSwitch = bannerSwitch;
    this.crimeMapBtn = crimeMapBtn;
    this.followText = followText;
    this.gpsBtn = gpsBtn;
    this.infoBtn = infoBtn;
    this.infoText = infoText;
    this.legend = legend;
    this.mapTypeBtn = mapTypeBtn;
    this.mapTypeList = mapTypeList;
    this.mapTypeNewDot = mapTypeNewDot;
    this.permissionBanner = permissionBanner;
    this.placeList = placeList;
    this.riskArrow = riskArrow;
    this.riskBtn = riskBtn;
    this.riskCircle = riskCircle;
    this.riskList = riskList;
    this.riskText = riskText;
    this.savedLocationBtn = savedLocationBtn;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.selectorDivider = selectorDivider;
    this.sexOffenderBar = sexOffenderBar;
    this.timeFilterBtn = timeFilterBtn;
    this.timeFilterList = timeFilterList;
    this.timeFilterText = timeFilterText;
    this.zoomInBtn = zoomInBtn;
    this.zoomOutBtn = zoomOutBtn;
    this.selectLocation = selectLocation;
    this.sexOffenderDialog = sexOffenderDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_switch;
      SwitchCompat bannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bannerSwitch == null) {
        break missingId;
      }

      id = R.id.crime_map_btn;
      View crimeMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (crimeMapBtn == null) {
        break missingId;
      }

      id = R.id.follow_text;
      EditText followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gps_btn;
      View gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      id = R.id.info_btn;
      View infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.legend;
      View legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.map_type_btn;
      View mapTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeBtn == null) {
        break missingId;
      }

      id = R.id.map_type_list;
      LinearLayout mapTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeList == null) {
        break missingId;
      }

      id = R.id.map_type_new_dot;
      View mapTypeNewDot = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeNewDot == null) {
        break missingId;
      }

      id = R.id.permission_banner;
      View permissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (permissionBanner == null) {
        break missingId;
      }

      id = R.id.place_list;
      RecyclerView placeList = ViewBindings.findChildViewById(rootView, id);
      if (placeList == null) {
        break missingId;
      }

      id = R.id.risk_arrow;
      ImageView riskArrow = ViewBindings.findChildViewById(rootView, id);
      if (riskArrow == null) {
        break missingId;
      }

      id = R.id.risk_btn;
      View riskBtn = ViewBindings.findChildViewById(rootView, id);
      if (riskBtn == null) {
        break missingId;
      }

      id = R.id.risk_circle;
      ImageView riskCircle = ViewBindings.findChildViewById(rootView, id);
      if (riskCircle == null) {
        break missingId;
      }

      id = R.id.risk_list;
      LinearLayout riskList = ViewBindings.findChildViewById(rootView, id);
      if (riskList == null) {
        break missingId;
      }

      id = R.id.risk_text;
      TextView riskText = ViewBindings.findChildViewById(rootView, id);
      if (riskText == null) {
        break missingId;
      }

      id = R.id.saved_location_btn;
      View savedLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationBtn == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.selector_divider;
      View selectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectorDivider == null) {
        break missingId;
      }

      id = R.id.sex_offender_bar;
      View sexOffenderBar = ViewBindings.findChildViewById(rootView, id);
      if (sexOffenderBar == null) {
        break missingId;
      }

      id = R.id.time_filter_btn;
      View timeFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterBtn == null) {
        break missingId;
      }

      id = R.id.time_filter_list;
      LinearLayout timeFilterList = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterList == null) {
        break missingId;
      }

      id = R.id.time_filter_text;
      TextView timeFilterText = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterText == null) {
        break missingId;
      }

      id = R.id.zoom_in_btn;
      View zoomInBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomInBtn == null) {
        break missingId;
      }

      id = R.id.zoom_out_btn;
      View zoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutBtn == null) {
        break missingId;
      }

      id = R.id.select_location;
      View selectLocationView = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationView == null) {
        break missingId;
      }
      SafetyMapSelectLocationBinding selectLocation = SafetyMapSelectLocationBinding.bind(selectLocationView);

      id = R.id.sex_offender_dialog;
      View sexOffenderDialogView = ViewBindings.findChildViewById(rootView, id);
      if (sexOffenderDialogView == null) {
        break missingId;
      }
      SexOffenderDialogBinding sexOffenderDialog = SexOffenderDialogBinding.bind(sexOffenderDialogView);

      return new ActivitySafetyMapBinding((FrameLayout) rootView, backBtn, bannerClose, bannerIcon, bannerSwitch, crimeMapBtn, followText, gpsBtn, infoBtn, infoText, legend, mapTypeBtn, mapTypeList, mapTypeNewDot, permissionBanner, placeList, riskArrow, riskBtn, riskCircle, riskList, riskText, savedLocationBtn, searchIcon, searchLayout, selectorDivider, sexOffenderBar, timeFilterBtn, timeFilterList, timeFilterText, zoomInBtn, zoomOutBtn, selectLocation, sexOffenderDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
