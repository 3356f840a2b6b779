package popup;

import com.renteto.android.compo.dialog.xpopup.core.BasePopupView;

/** Told of a popup's life: created, shown, dismissed, a back press and a tap outside it. */
public abstract class PopupListener {
    public void onCreated(BasePopupView popupView) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** True consumes the back press, so the popup stays. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    public void onClickOutside(BasePopupView popupView) {
    }
}
