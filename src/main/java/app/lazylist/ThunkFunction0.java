/*
 * No-argument thunk whose kind picks what invoke returns from target. It returns a scroll position
 * value, a resolved pager page, a process-wide disk cache created on first use, a selection
 * offset, or a static helper's result for the later kinds.
 */
package app.lazylist;

import app.selection.SelectionController;

import android.content.Context;
import android.graphics.Bitmap;

import com.renteto.feature.comment.add.AddCommentActivity;
import com.renteto.feature.community.immerse.ImmerseCommunityListFragment;
import com.renteto.feature.guide.v1.SelectLocationExpVH;
import com.renteto.feature.profile.contact.ContactPermissionGuidePageKt;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ThunkFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ScrollableLazyState) this.target).scrollPosition.currentValue();
            case 1:
                return ((pager.PagerState) this.target).resolvePage();
            case 2:
                imaging.ImageLoader.Builder builder = (imaging.ImageLoader.Builder) this.target;
                imageutil.SingletonDiskCache lock = imageutil.SingletonDiskCache.INSTANCE;
                Context context = builder.context;
                app.fs.DiskCache diskCache;
                // The singleton lock makes the null check and the creation one step, so concurrent
                // builders share a single cache.
                synchronized (lock) {
                    diskCache = imageutil.SingletonDiskCache.cache;
                    if (diskCache == null) {
                        app.fs.DiskCacheFactory.Builder cacheBuilder = new app.fs.DiskCacheFactory.Builder();
                        Bitmap.Config[] configs = imageutil.BitmapConfigs.values;
                        File cacheDir = context.getCacheDir();
                        // A null cache dir stops creation with IllegalStateException and leaves
                        // the singleton unset, so the next call tries again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // Creates the cache dir if it is absent, before the image cache
                        // subdirectory is derived from it.
                        cacheDir.mkdirs();
                        File directory = app.io.CacheFiles.imageCacheDir(cacheDir);
                        String separator = paths.FilePath.SEPARATOR;
                        cacheBuilder.directory = paths.FilePath.Factory.fromFile(directory);
                        diskCache = cacheBuilder.build();
                        imageutil.SingletonDiskCache.cache = diskCache;
                    }
                }
                return diskCache;
            case 3:
                geometry.Offset value = (geometry.Offset) ((SelectionController) this.target).offsetState.getValue();
                // An unset offset state falls back to a fixed packed constant, so a non-null
                // Offset is always returned.
                long packed = value != null ? value.packedValue : 9205357640488583168L;
                return new geometry.Offset(packed);
            case 4:
                // Cases 4 through the default cast target to the helper's parameter type and
                // return the helper's result.
                return AddCommentActivity.startPostCreation((AddCommentActivity) this.target);
            case 5:
                return ImmerseCommunityListFragment.refreshList((ImmerseCommunityListFragment) this.target);
            case 6:
                return SelectLocationExpVH.findSearchLocation((SelectLocationExpVH) this.target);
            default:
                return ContactPermissionGuidePageKt.runPermissionAction((Function0) this.target);
        }
    }
}
