/*
 * Wraps one Comment as a recycler row. bind hands the shared CommentHelper and the comment to the
 * view holder, then registers the row's view with the helper's exposure model. Diff identity comes
 * from the comment id, while content equality uses the Comment's own equals. setType and
 * setIsPositionLight are chainable setters for use before binding.
 */
package com.renteto.feature.comment.item;

import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.vh.CommentItemVH;

import java.util.Objects;

import ui.recycler.DiffItem;
import ui.recycler.ItemCreator;
import ui.recycler.ListItem;
import ui.recycler.ListItem2;

public class CommentItem implements ListItem2<CommentItemVH>, DiffItem, ListItem {
    /**
     * Defaults to CommentItemVH.LAYOUT, and the current value is also passed to setData on every
     * bind.
     */
    private ItemCreator<? extends CommentItemVH> type = CommentItemVH.LAYOUT;

    private Comment comment;
    private CommentHelper helper;

    @Override
    public void bind(CommentItemVH viewHolder, int position) {
       viewHolder.setHelper(helper);
       viewHolder.setData(comment, position, type);
       // Needs a non-null helper, because its exposure model receives the row view and position on
       // every bind.
       helper.getExposureModel().bind(viewHolder.itemView, position, 50);
    }

    public CommentItem(Comment comment, CommentHelper helper) {
        this.comment = comment;
        this.helper = helper;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public ItemCreator<? extends CommentItemVH> getType() {
        return type;
    }

    @Override
    public boolean isSameContent(DiffItem other) {
        return other instanceof CommentItem && Objects.equals(((CommentItem) other).comment, comment);
    }

    @Override
    public boolean isSameItem(DiffItem other) {
        // Dereferences both comments, so neither item may hold a null comment when it is diffed.
        return (other instanceof CommentItem) && Objects.equals(comment.id, ((CommentItem) other).comment.id);
    }

    public CommentItem setIsPositionLight(boolean isPositionLight) {
        // Writes into the Comment object itself, so any other item or holder that shares this
        // instance sees the new flag too.
        comment.isPositionLight = isPositionLight;
        return this;
    }

    public CommentItem setType(ItemCreator<? extends CommentItemVH> type) {
        this.type = type;
        return this;
    }

    @Override
    public String uniqueKey() {
        // Uses the same id as isSameItem, so the unique key stays consistent with diff identity.
        return comment.id;
    }
}
