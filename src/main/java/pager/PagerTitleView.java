package pager;

/**
 * One tab of a navigator: told when it becomes the selected tab or stops being it, and how far a
 * scroll has moved into or out of it.
 */
public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
