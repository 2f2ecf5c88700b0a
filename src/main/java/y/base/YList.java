package y.base;

import java.util.ArrayList;

import y.geom.YPoint;
import y.geom.YPointCursor;

/**
 * A list of objects that is read with a cursor.
 */
public class YList {

  private final ArrayList items = new ArrayList();

  /**
   * Returns a new empty list.
   */
  public YList() {
  }

  /**
   * Appends an object at the end of the list.
   */
  public void add(Object item) {
    items.add(item);
  }

  /**
   * Returns a cursor over the objects of the list, in the order they were added. The cursor is
   * also a {@link NodeCursor}, an {@link EdgeCursor} and a {@link YPointCursor}, for lists that
   * hold nodes, edges or points.
   */
  public YCursor cursor() {
    return new ListCursor();
  }

  private class ListCursor implements NodeCursor, EdgeCursor, YPointCursor {
    private int index;

    public boolean ok() {
      return index < items.size();
    }

    public void next() {
      index++;
    }

    public Object current() {
      return items.get(index);
    }

    public Node node() {
      return (Node) current();
    }

    public Edge edge() {
      return (Edge) current();
    }

    public YPoint point() {
      return (YPoint) current();
    }
  }
}
