/*
 * Checks that Geom.calcConvexHull keeps only the hull corners, in order from the leftmost point.
 */
package y.geom;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import y.base.YCursor;
import y.base.YList;

public class GeomTest {

  /**
   * Reads the arguments as x,y pairs and renders each hull point as "x,y".
   */
  private static List<String> hull(double... coordinates) {
    YList points = new YList();
    for (int i = 0; i < coordinates.length; i += 2) {
      points.add(new YPoint(coordinates[i], coordinates[i + 1]));
    }
    List<String> result = new ArrayList<String>();
    for (YCursor c = Geom.calcConvexHull(points).cursor(); c.ok(); c.next()) {
      YPoint p = (YPoint) c.current();
      result.add(p.x + "," + p.y);
    }
    return result;
  }

  @Test
  public void convexHullKeepsOnlyTheCorners() {
    // an inner point, a point on a side and a repeated corner are dropped
    assertEquals(List.of("0.0,0.0", "10.0,0.0", "10.0,10.0", "0.0,10.0"),
        hull(5, 5, 0, 0, 10, 0, 5, 0, 10, 10, 0, 10, 0, 0));
    // Collinear points give only their two extremes.
    assertEquals(List.of("0.0,0.0", "10.0,10.0"), hull(5, 5, 10, 10, 0, 0));
    // With one distinct point the whole hull is that point, because dropping the repeated start
    // point applies only from two points up.
    assertEquals(List.of("3.0,4.0"), hull(3, 4, 3, 4));
  }
}
