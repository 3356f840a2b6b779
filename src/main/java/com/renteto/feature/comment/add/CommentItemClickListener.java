/*
 * Dispatches a click to one of seven static handlers picked by the mode fixed at construction,
 * passing the stored target, one stored argument and the view. Cases 0 to 5 are explicit, and any
 * other mode runs the default branch. For several modes target is not the class whose method runs:
 * mode 2 stores a DislikeDialogFragmentFactory, mode 3 a CrimeMapModuleCard and mode 4 a
 * CommentHelper. Callers must fill target and arg to match the casts, not the handler's class.
 */
package com.renteto.feature.comment.add;

import app.ui.binding.RelativeCardBinding;

import android.view.View;

import com.renteto.data.NewsTag;
import com.renteto.data.card.CrimeMapModuleCard;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.newslist.RecyclerAdapter;
import com.renteto.feature.newslist.dislike.DislikeDialogFragmentFactory;
import com.renteto.feature.newslist.dislike.DislikeDialogFragmentFactory$createDislikeReportFragment$fragment$1;
import com.renteto.feature.newslist.vh.CrimeMapModuleVH;
import com.renteto.feature.profile.v1.ReactionBigItemVH;
import com.renteto.feature.videocreator.article.ImageUploadFromWebAdapter;
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailRelatedPromptInfoView;

public final class CommentItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentItemClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentActivity.openGifPreview((AddCommentActivity)target, (android.net.Uri)arg ,view);

                return;
            }

            case 1: {

                RecyclerAdapter.onNewsModuleVerticalRemove((RecyclerAdapter)target, (com.renteto.data.ListViewItemData)arg ,view);

                return;
            }

            case 2: {

                DislikeDialogFragmentFactory$createDislikeReportFragment$fragment$1.onBlockCancelClick((DislikeDialogFragmentFactory)target, (NewsTag)arg ,view);

                return;
            }

            case 3: {

                // Here arg must be a RelativeCardBinding and target the card data, so swapping the
                // two throws ClassCastException.
                CrimeMapModuleVH.onCardClick((CrimeMapModuleCard)target, (RelativeCardBinding)arg ,view);

                return;
            }

            case 4: {

                ReactionBigItemVH.onDislikeClick((CommentHelper)target, (Comment)arg ,view);

                return;
            }

            case 5: {

                // The handler sits on the nested NumberedSelectedImageViewHolder, yet target is
                // cast to the outer ImageUploadFromWebAdapter.
                ImageUploadFromWebAdapter.NumberedSelectedImageViewHolder.onImageClick((ImageUploadFromWebAdapter)target, (com.renteto.data.video.ImageInfo)arg ,view);

                return;
            }


            default: {

                VideoPromptDetailRelatedPromptInfoView.openPromptDetail((VideoPromptDetailRelatedPromptInfoView)target, (com.renteto.feature.video.api.bean.VideoPromptDetailRelatedPromptInfo)arg ,view);

                return;
            }
        }
    }
}
