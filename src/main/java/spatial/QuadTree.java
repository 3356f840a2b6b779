/*
 * Indexes items by point. insert walks down to the leaf whose quadrant holds the point and adds
 * the item there. A leaf holding more than 50 items below depth 40 splits into four children and
 * reinserts its items by their own points. query gathers items from overlapping leaves into the
 * caller's list, adding leaves that lie fully inside the range without checking each item.
 */
package spatial;

import geo.WorldPoint;
import app.geometry.Point2;
import com.google.maps.android.geometry.Bounds;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class QuadTree<T extends QuadTree.QuadTreeItem> {
  public final Bounds bounds;
  public final int depth;
  /**
   * Null for a leaf. Once set, it holds four quadrants in this order: low-x/low-y, high-x/low-y,
   * low-x/high-y, high-x/high-y.
   */
  public ArrayList<QuadTree<T>> children = null;
  /**
   * Created on the first insert into a leaf and nulled when the node splits, so children and items
   * are never both non-null.
   */
  public LinkedHashSet<T> items;

  public QuadTree(int depth, double minX, double maxX, double minY, double maxY) {
    this(new Bounds(minX, maxX, minY, maxY), depth);
  }

  public QuadTree(Bounds bounds, int depth) {
    this.bounds = bounds;
    this.depth = depth;
  }

  public final void insert(double x, double y, T item) {
    var childTrees = this.children;
    var thisBounds = this.bounds;
    if (childTrees != null) {
      double midX = thisBounds.midX;
      double midY = thisBounds.midY;
      // Points on a midline go to the higher quadrant: for bounds 0..100, y = 50 and x = 20
      // selects child 2.
      if (y < midY) {
        if (x < midX) {
          childTrees.get(0).insert(x, y, item);
        } else {
          childTrees.get(1).insert(x, y, item);
        }
      } else {
        if (x < midX) {
          childTrees.get(2).insert(x, y, item);
        } else {
          childTrees.get(3).insert(x, y, item);
        }
      }
    } else {
      if (this.items == null) {
        this.items = new LinkedHashSet<>();
      }
      this.items.add(item);
      // split into four quadrants once a leaf holds more than 50 items
      if (this.items.size() > 50 && this.depth < 40) {
        ArrayList<QuadTree<T>> list = this.children = new ArrayList<>(4);
        double minX = thisBounds.minX;
        double minY = thisBounds.minY;
        double midX = thisBounds.midX;
        double midY = thisBounds.midY;
        double maxX = thisBounds.maxX;
        double maxY = thisBounds.maxY;
        // Children sit one level deeper; a leaf at depth 40 keeps growing past 50 items instead of
        // splitting.
        int depth = this.depth + 1;
        list.add(new QuadTree(depth, minX, midX, minY, midY));
        this.children.add(new QuadTree(depth, midX, maxX, minY, midY));
        this.children.add(new QuadTree(depth, minX, midX, midY, maxY));
        this.children.add(new QuadTree(depth, midX, maxX, midY, maxY));
        LinkedHashSet<T> childSet = this.items;
        this.items = null;

        // The children exist by now, so each reinsert routes the item straight into a quadrant.
        for (T child : childSet) {
          this.insert(child.getPoint().x, child.getPoint().y, child);
        }
      }
    }

  }

  /**
   * Appends to list without clearing it, so results add up across calls; the strict overlap test
   * skips nodes that only touch the range at an edge.
   */
  public final void query(Bounds queryBounds, ArrayList list) {
    // skip nodes whose bounds do not overlap the query range
    if (queryBounds.minX < this.bounds.maxX && this.bounds.minX < queryBounds.maxX
        && queryBounds.minY < this.bounds.maxY && this.bounds.minY < queryBounds.maxY) {
      ArrayList<QuadTree<T>> childTrees = this.children;
      if (childTrees != null) {
        for (QuadTree<T> t : childTrees) {
          t.query(queryBounds, list);
        }
      } else if (this.items != null) {
        double minX = this.bounds.minX;
        double minY = this.bounds.minY;
        double maxX = this.bounds.maxX;
        double maxY = this.bounds.maxY;
        double queryMinX = queryBounds.minX;
        double queryMinY = queryBounds.minY;
        double queryMaxX = queryBounds.maxX;
        double queryMaxY = queryBounds.maxY;
        // a node lying fully inside the query range contributes all of its items
        if (minX >= queryMinX && maxX <= queryMaxX && minY >= queryMinY && maxY <= queryMaxY) {
          list.addAll(this.items);
        } else {
          for (T item : this.items) {
            Point2 p = item.getPoint();
            if (queryBounds.contains(p.x, p.y)) {
              list.add(item);
            }
          }
        }
      }

    }
  }

  public interface QuadTreeItem {
    WorldPoint getPoint();
  }
}
