package app.ads2;

import app.ui.binding.ExpandableRepostBinding;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.internal.sharedpreferences.b_2;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.home.tab.inbox.message.onItemClickListener;
import com.renteto.feature.home.tab.posts.feed.PostItemSingleColumnVH;
import com.renteto.feature.video.ImageViewPagerAdapter;
import com.renteto.feature.videocreator.post.api.UGCShortPost;

/**
 * The three fields are shared across three callback roles. What card, context and payload hold
 * depends on which constructor built the object and which method runs.
 */
public final class CardActionCallback implements PrebidAdLoader.Callback2, ReturnableRunnable, ImageViewPagerAdapter.OnItemClickListener {
    public final Object card;
    public final Object context;
    public final Object payload;

    public CardActionCallback(Object obj, Object obj2, Object obj3) {
        this.context = obj;
        this.card = obj2;
        this.payload = obj3;
    }

    /**
     * This constructor assigns its arguments to payload, context and card in a different order
     * from the three-object one. run depends on this mapping.
     */
    public CardActionCallback(String str, b_2 preferences, String str2) {
        this.payload = str;
        this.context = preferences;
        this.card = str2;
    }

    @Override
    public Object run() {
        return b_2.f((String) this.payload, (b_2) this.context, (String) this.card);
    }

    @Override
    public void onClick(int i) {
        onItemClickListener onitemclicklistener = (onItemClickListener) this.context;
        PostItemSingleColumnVH.onImagePagerClick(onitemclicklistener, (ExpandableRepostBinding) this.card, (UGCShortPost) this.payload, i);
    }

    /**
     * This requires context to be the ParticleApplication, card the NativeAdCard and payload the
     * String.
     */
    @Override
    public void onResult(String str) {
        PrebidAdLoader.loadPrebidBanner((ParticleApplication) this.context, (NativeAdCard) this.card, (String) this.payload, str);
    }
}
