/*
 * Turns an inflated large_layout tree into an object whose fields point straight at its views,
 * sparing callers repeated lookups. Both inflate overloads funnel into bind, and bind also accepts
 * a view inflated elsewhere. bind looks up every id under the root, binds the achievement badge
 * through ShadowImageBinding.bind and throws NullPointerException if anything is missing. Only
 * then does it cast the root to LinearLayout and hand everything to the constructor, which just
 * assigns. Because every field is final, an instance never changes which views it refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The profile header (layout large_layout): a LinearLayout root and fifty-six children, one of them
 * a nested ShadowImageBinding (the achievement badge) rather than a view; all fields are final and
 * marked non-null. Field names are the ones UnifiedProfileHeaderFragment reads.
 */
public final class LargeLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestArea;

  @NonNull
  public final NBUIFontButton btnLogin;

  @NonNull
  public final LinearLayout profileInfoRoot;

  @NonNull
  public final NBImageView avatar;

  @NonNull
  public final NBUIFontTextView tvNameNew;

  @NonNull
  public final NBImageView certificateIcon;

  /**
   * Holds a binding built by ShadowImageBinding.bind on the view under achievement_badge, not a
   * view itself. That is why bind checks that view on its own, before the shared null test.
   */
  @NonNull
  public final ShadowImageBinding achievementBadge;

  @NonNull
  public final NBUIFontTextView tvJournalist;

  @NonNull
  public final NBUIFontTextView tvTagline;

  @NonNull
  public final LinearLayout mediaTypeArea;

  @NonNull
  public final NBUIFontTextView tvMediaType;

  @NonNull
  public final LinearLayout userInfoArea;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final NBUIFontTextView tvLocationNew;

  @NonNull
  public final NBUIFontTextView tvJoinDate;

  @NonNull
  public final NBUIFontTextView miniDramaTag;

  @NonNull
  public final AppCompatImageView ivLocationMp;

  @NonNull
  public final NBUIFontTextView tvLocationMp;

  @NonNull
  public final LinearLayout extraInfoArea;

  @NonNull
  public final NBUIFontTextView tvNbid;

  @NonNull
  public final AppCompatImageView ivLink;

  @NonNull
  public final NBUIFontTextView tvLinkNew;

  @NonNull
  public final LinearLayout aboutArea;

  /**
   * The view under tv_about_new must be an EllipsisIconTextView or a subclass. The generic
   * findViewById result is cast on assignment in bind, so another class throws ClassCastException
   * there rather than producing the missing-view message. The same applies to every typed field
   * here.
   */
  @NonNull
  public final EllipsisIconTextView tvAboutNew;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout cntLayout;

  @NonNull
  public final LinearLayout cntViewsArea;

  @NonNull
  public final NBUIFontTextView cntViews;

  @NonNull
  public final LinearLayout cntPostsArea;

  @NonNull
  public final NBUIFontTextView cntPosts;

  @NonNull
  public final LinearLayout cntSubscribersArea;

  @NonNull
  public final NBUIFontTextView cntSubscribers;

  @NonNull
  public final LinearLayout cntFollowersArea;

  @NonNull
  public final NBUIFontTextView cntFollowers;

  /**
   * Typed as plain View, so the layout may use any view class under cnt_divider without breaking
   * bind, but callers get only View methods without a cast. btnGap, btn2Dot and
   * containerBadgesDivider are typed the same way.
   */
  @NonNull
  public final View cntDivider;

  @NonNull
  public final LinearLayout cntFollowingArea;

  @NonNull
  public final NBUIFontTextView cntFollowing;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final NBUIShadowLayout btn1Layout;

  @NonNull
  public final NBUIFontTextView tvBtn1;

  @NonNull
  public final ImageView ivBtn1Lock;

  @NonNull
  public final View btnGap;

  @NonNull
  public final NBUIFontButton btnFollow;

  @NonNull
  public final NBUIFontButton btn2;

  @NonNull
  public final View btn2Dot;

  @NonNull
  public final LinearLayout verifyingArea;

  @NonNull
  public final NBUIFontTextView tvVerifying;

  @NonNull
  public final NBUIFontTextView tvRenew;

  @NonNull
  public final ConstraintLayout profileCompleteTips;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout profileTellUsMoreTips;

  @NonNull
  public final AppCompatImageView ivClose2;

  @NonNull
  public final FrameLayout creatorDashboardContainer;

  @NonNull
  public final NBUIFontButton btnAnalytics;

  /**
   * bind only finds this pager and sets no adapter, so it shows no pages until one is attached
   * elsewhere.
   */
  @NonNull
  public final ViewPager2 containerBadges;

  @NonNull
  public final View containerBadgesDivider;

  public LargeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestArea,
      @NonNull NBUIFontButton btnLogin,
      @NonNull LinearLayout profileInfoRoot,
      @NonNull NBImageView avatar,
      @NonNull NBUIFontTextView tvNameNew,
      @NonNull NBImageView certificateIcon,
      @NonNull ShadowImageBinding achievementBadge,
      @NonNull NBUIFontTextView tvJournalist,
      @NonNull NBUIFontTextView tvTagline,
      @NonNull LinearLayout mediaTypeArea,
      @NonNull NBUIFontTextView tvMediaType,
      @NonNull LinearLayout userInfoArea,
      @NonNull AppCompatImageView ivLocation,
      @NonNull NBUIFontTextView tvLocationNew,
      @NonNull NBUIFontTextView tvJoinDate,
      @NonNull NBUIFontTextView miniDramaTag,
      @NonNull AppCompatImageView ivLocationMp,
      @NonNull NBUIFontTextView tvLocationMp,
      @NonNull LinearLayout extraInfoArea,
      @NonNull NBUIFontTextView tvNbid,
      @NonNull AppCompatImageView ivLink,
      @NonNull NBUIFontTextView tvLinkNew,
      @NonNull LinearLayout aboutArea,
      @NonNull EllipsisIconTextView tvAboutNew,
      @NonNull AppCompatImageView ivExpand,
      @NonNull LinearLayout cntLayout,
      @NonNull LinearLayout cntViewsArea,
      @NonNull NBUIFontTextView cntViews,
      @NonNull LinearLayout cntPostsArea,
      @NonNull NBUIFontTextView cntPosts,
      @NonNull LinearLayout cntSubscribersArea,
      @NonNull NBUIFontTextView cntSubscribers,
      @NonNull LinearLayout cntFollowersArea,
      @NonNull NBUIFontTextView cntFollowers,
      @NonNull View cntDivider,
      @NonNull LinearLayout cntFollowingArea,
      @NonNull NBUIFontTextView cntFollowing,
      @NonNull LinearLayout btnArea,
      @NonNull NBUIShadowLayout btn1Layout,
      @NonNull NBUIFontTextView tvBtn1,
      @NonNull ImageView ivBtn1Lock,
      @NonNull View btnGap,
      @NonNull NBUIFontButton btnFollow,
      @NonNull NBUIFontButton btn2,
      @NonNull View btn2Dot,
      @NonNull LinearLayout verifyingArea,
      @NonNull NBUIFontTextView tvVerifying,
      @NonNull NBUIFontTextView tvRenew,
      @NonNull ConstraintLayout profileCompleteTips,
      @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout profileTellUsMoreTips,
      @NonNull AppCompatImageView ivClose2,
      @NonNull FrameLayout creatorDashboardContainer,
      @NonNull NBUIFontButton btnAnalytics,
      @NonNull ViewPager2 containerBadges,
      @NonNull View containerBadgesDivider) {
    this.rootView = rootView;
    this.guestArea = guestArea;
    this.btnLogin = btnLogin;
    this.profileInfoRoot = profileInfoRoot;
    this.avatar = avatar;
    this.tvNameNew = tvNameNew;
    this.certificateIcon = certificateIcon;
    this.achievementBadge = achievementBadge;
    this.tvJournalist = tvJournalist;
    this.tvTagline = tvTagline;
    this.mediaTypeArea = mediaTypeArea;
    this.tvMediaType = tvMediaType;
    this.userInfoArea = userInfoArea;
    this.ivLocation = ivLocation;
    this.tvLocationNew = tvLocationNew;
    this.tvJoinDate = tvJoinDate;
    this.miniDramaTag = miniDramaTag;
    this.ivLocationMp = ivLocationMp;
    this.tvLocationMp = tvLocationMp;
    this.extraInfoArea = extraInfoArea;
    this.tvNbid = tvNbid;
    this.ivLink = ivLink;
    this.tvLinkNew = tvLinkNew;
    this.aboutArea = aboutArea;
    this.tvAboutNew = tvAboutNew;
    this.ivExpand = ivExpand;
    this.cntLayout = cntLayout;
    this.cntViewsArea = cntViewsArea;
    this.cntViews = cntViews;
    this.cntPostsArea = cntPostsArea;
    this.cntPosts = cntPosts;
    this.cntSubscribersArea = cntSubscribersArea;
    this.cntSubscribers = cntSubscribers;
    this.cntFollowersArea = cntFollowersArea;
    this.cntFollowers = cntFollowers;
    this.cntDivider = cntDivider;
    this.cntFollowingArea = cntFollowingArea;
    this.cntFollowing = cntFollowing;
    this.btnArea = btnArea;
    this.btn1Layout = btn1Layout;
    this.tvBtn1 = tvBtn1;
    this.ivBtn1Lock = ivBtn1Lock;
    this.btnGap = btnGap;
    this.btnFollow = btnFollow;
    this.btn2 = btn2;
    this.btn2Dot = btn2Dot;
    this.verifyingArea = verifyingArea;
    this.tvVerifying = tvVerifying;
    this.tvRenew = tvRenew;
    this.profileCompleteTips = profileCompleteTips;
    this.ivClose = ivClose;
    this.profileTellUsMoreTips = profileTellUsMoreTips;
    this.ivClose2 = ivClose2;
    this.creatorDashboardContainer = creatorDashboardContainer;
    this.btnAnalytics = btnAnalytics;
    this.containerBadges = containerBadges;
    this.containerBadgesDivider = containerBadgesDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root held since construction, so adding it to a parent moves the very views the
    // fields point at.
    return rootView;
  }

  @NonNull
  public static LargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false. The root is
    // left detached and, lacking a parent, gets no LayoutParams from its layout_* attributes until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflate can build the root's LayoutParams. Attaching
    // happens afterwards with addView, because inflating with attachToRoot true would return
    // parent rather than the layout's top view. bind would then search from parent and cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.large_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException. addView appends the root after any children parent already has.
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, since every lookup searches downward
    // from it.
    return bind(root);
  }

  /**
   * Uses View.findViewById, which searches the whole subtree including rootView itself. If an id
   * occurs more than once, whichever view the search reaches first is bound.
   */
  @NonNull
  public static LargeLayoutBinding bind(@NonNull View rootView) {
    // A lookup for an id the tree lacks returns null rather than throwing, so each result is
    // tested later.
    LinearLayout guestArea = rootView.findViewById(R.id.guest_area);
    NBUIFontButton btnLogin = rootView.findViewById(R.id.btn_login);
    LinearLayout profileInfoRoot = rootView.findViewById(R.id.profile_info_root);
    NBImageView avatar = rootView.findViewById(R.id.avatar);
    NBUIFontTextView tvNameNew = rootView.findViewById(R.id.tv_name_new);
    NBImageView certificateIcon = rootView.findViewById(R.id.certificate_icon);
    // The badge is tested straight away because its view must be handed to
    // ShadowImageBinding.bind. A missing badge therefore yields a message naming
    // achievement_badge, while every other missing id yields the generic message further down.
    View achievementBadgeView = rootView.findViewById(R.id.achievement_badge);
    if (achievementBadgeView == null) {
      throw new NullPointerException("Missing required view in large_layout: achievement_badge");
    }
    ShadowImageBinding achievementBadge = ShadowImageBinding.bind(achievementBadgeView);
    // The remaining lookups run without tests; each result is checked only in the combined
    // condition after the last one.
    NBUIFontTextView tvJournalist = rootView.findViewById(R.id.tv_journalist);
    NBUIFontTextView tvTagline = rootView.findViewById(R.id.tv_tagline);
    LinearLayout mediaTypeArea = rootView.findViewById(R.id.media_type_area);
    NBUIFontTextView tvMediaType = rootView.findViewById(R.id.tv_media_type);
    LinearLayout userInfoArea = rootView.findViewById(R.id.user_info_area);
    AppCompatImageView ivLocation = rootView.findViewById(R.id.iv_location);
    NBUIFontTextView tvLocationNew = rootView.findViewById(R.id.tv_location_new);
    NBUIFontTextView tvJoinDate = rootView.findViewById(R.id.tv_join_date);
    NBUIFontTextView miniDramaTag = rootView.findViewById(R.id.mini_drama_tag);
    AppCompatImageView ivLocationMp = rootView.findViewById(R.id.iv_location_mp);
    NBUIFontTextView tvLocationMp = rootView.findViewById(R.id.tv_location_mp);
    LinearLayout extraInfoArea = rootView.findViewById(R.id.extra_info_area);
    NBUIFontTextView tvNbid = rootView.findViewById(R.id.tv_nbid);
    AppCompatImageView ivLink = rootView.findViewById(R.id.iv_link);
    NBUIFontTextView tvLinkNew = rootView.findViewById(R.id.tv_link_new);
    LinearLayout aboutArea = rootView.findViewById(R.id.about_area);
    EllipsisIconTextView tvAboutNew = rootView.findViewById(R.id.tv_about_new);
    AppCompatImageView ivExpand = rootView.findViewById(R.id.iv_expand);
    LinearLayout cntLayout = rootView.findViewById(R.id.cnt_layout);
    LinearLayout cntViewsArea = rootView.findViewById(R.id.cnt_views_area);
    NBUIFontTextView cntViews = rootView.findViewById(R.id.cnt_views);
    LinearLayout cntPostsArea = rootView.findViewById(R.id.cnt_posts_area);
    NBUIFontTextView cntPosts = rootView.findViewById(R.id.cnt_posts);
    LinearLayout cntSubscribersArea = rootView.findViewById(R.id.cnt_subscribers_area);
    NBUIFontTextView cntSubscribers = rootView.findViewById(R.id.cnt_subscribers);
    LinearLayout cntFollowersArea = rootView.findViewById(R.id.cnt_followers_area);
    NBUIFontTextView cntFollowers = rootView.findViewById(R.id.cnt_followers);
    View cntDivider = rootView.findViewById(R.id.cnt_divider);
    LinearLayout cntFollowingArea = rootView.findViewById(R.id.cnt_following_area);
    NBUIFontTextView cntFollowing = rootView.findViewById(R.id.cnt_following);
    LinearLayout btnArea = rootView.findViewById(R.id.btn_area);
    NBUIShadowLayout btn1Layout = rootView.findViewById(R.id.btn1_layout);
    NBUIFontTextView tvBtn1 = rootView.findViewById(R.id.tv_btn1);
    ImageView ivBtn1Lock = rootView.findViewById(R.id.iv_btn1_lock);
    View btnGap = rootView.findViewById(R.id.btn_gap);
    NBUIFontButton btnFollow = rootView.findViewById(R.id.btn_follow);
    NBUIFontButton btn2 = rootView.findViewById(R.id.btn2);
    View btn2Dot = rootView.findViewById(R.id.btn2_dot);
    LinearLayout verifyingArea = rootView.findViewById(R.id.verifying_area);
    NBUIFontTextView tvVerifying = rootView.findViewById(R.id.tv_verifying);
    NBUIFontTextView tvRenew = rootView.findViewById(R.id.tv_renew);
    ConstraintLayout profileCompleteTips = rootView.findViewById(R.id.profile_complete_tips);
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    ConstraintLayout profileTellUsMoreTips = rootView.findViewById(R.id.profile_tell_us_more_tips);
    AppCompatImageView ivClose2 = rootView.findViewById(R.id.iv_close2);
    FrameLayout creatorDashboardContainer = rootView.findViewById(R.id.creator_dashboard_container);
    NBUIFontButton btnAnalytics = rootView.findViewById(R.id.btn_analytics);
    ViewPager2 containerBadges = rootView.findViewById(R.id.container_badges);
    View containerBadgesDivider = rootView.findViewById(R.id.container_badges_divider);
    // achievementBadge is left out because it was handled above. Example: if only tv_renew is
    // absent, all other lookups still run, tvRenew is null here, and the thrown message is the
    // same one any other missing view would give.
    if (guestArea == null || btnLogin == null || profileInfoRoot == null || avatar == null || tvNameNew == null || certificateIcon == null || tvJournalist == null || tvTagline == null || mediaTypeArea == null || tvMediaType == null || userInfoArea == null || ivLocation == null || tvLocationNew == null || tvJoinDate == null || miniDramaTag == null || ivLocationMp == null || tvLocationMp == null || extraInfoArea == null || tvNbid == null || ivLink == null || tvLinkNew == null || aboutArea == null || tvAboutNew == null || ivExpand == null || cntLayout == null || cntViewsArea == null || cntViews == null || cntPostsArea == null || cntPosts == null || cntSubscribersArea == null || cntSubscribers == null || cntFollowersArea == null || cntFollowers == null || cntDivider == null || cntFollowingArea == null || cntFollowing == null || btnArea == null || btn1Layout == null || tvBtn1 == null || ivBtn1Lock == null || btnGap == null || btnFollow == null || btn2 == null || btn2Dot == null || verifyingArea == null || tvVerifying == null || tvRenew == null || profileCompleteTips == null || ivClose == null || profileTellUsMoreTips == null || ivClose2 == null || creatorDashboardContainer == null || btnAnalytics == null || containerBadges == null || containerBadgesDivider == null) {
      throw new NullPointerException("Missing required view in large_layout");
    }
    // Arguments must follow the constructor's parameter order exactly. Some neighbours share a
    // type, such as ivClose and ivClose2 or btnFollow and btn2, so swapping them compiles yet
    // binds each field to the other view. The cast throws ClassCastException if the top view is
    // not a LinearLayout, and it runs only after every lookup succeeded.
    return new LargeLayoutBinding((LinearLayout) rootView, guestArea, btnLogin, profileInfoRoot, avatar, tvNameNew, certificateIcon, achievementBadge, tvJournalist, tvTagline, mediaTypeArea, tvMediaType, userInfoArea, ivLocation, tvLocationNew, tvJoinDate, miniDramaTag, ivLocationMp, tvLocationMp, extraInfoArea, tvNbid, ivLink, tvLinkNew, aboutArea, tvAboutNew, ivExpand, cntLayout, cntViewsArea, cntViews, cntPostsArea, cntPosts, cntSubscribersArea, cntSubscribers, cntFollowersArea, cntFollowers, cntDivider, cntFollowingArea, cntFollowing, btnArea, btn1Layout, tvBtn1, ivBtn1Lock, btnGap, btnFollow, btn2, btn2Dot, verifyingArea, tvVerifying, tvRenew, profileCompleteTips, ivClose, profileTellUsMoreTips, ivClose2, creatorDashboardContainer, btnAnalytics, containerBadges, containerBadgesDivider);
  }
}
