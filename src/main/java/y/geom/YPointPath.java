package y.geom;

import java.util.List;

import y.base.YList;

/**
 * An immutable sequence of points, such as the bends of an edge.
 */
public class YPointPath {

  private final YList points = new YList();

  /**
   * Returns a new path of the given {@link YPoint}s. Later changes to the list don't touch the
   * path.
   */
  public YPointPath(List points) {
    for (Object point : points) {
      this.points.add(point);
    }
  }

  /**
   * Returns a cursor over the points of the path, in order.
   */
  public YPointCursor points() {
    return (YPointCursor) points.cursor();
  }
}
