package y.geom;

import java.util.Comparator;
import java.util.TreeSet;

import y.base.YCursor;
import y.base.YList;

/**
 * Geometric helper functions.
 */
public class Geom {

  private Geom() {
  }

  /**
   * Turns an angle in degrees into radians.
   */
  public static double toRadians(double degrees) {
    return Math.toRadians(degrees);
  }

  /**
   * Returns the corners of the convex hull of the given {@link YPoint}s, counter-clockwise from
   * the leftmost one (clockwise on a screen whose y grows downwards). Inner points, repeated
   * points and points on a hull side are dropped, so collinear points give the two extreme ones.
   */
  public static YList calcConvexHull(YList points) {
    // Andrew's monotone chain over the distinct points sorted by x, then by y.
    TreeSet sorted = new TreeSet(new Comparator() {
      public int compare(Object o1, Object o2) {
        YPoint p1 = (YPoint) o1;
        YPoint p2 = (YPoint) o2;
        return p1.x != p2.x ? Double.compare(p1.x, p2.x) : Double.compare(p1.y, p2.y);
      }
    });
    for (YCursor c = points.cursor(); c.ok(); c.next()) {
      sorted.add(c.current());
    }
    YPoint[] p = (YPoint[]) sorted.toArray(new YPoint[0]);
    YPoint[] hull = new YPoint[2 * p.length];
    int k = 0;
    // the lower chain from left to right, then the upper chain back
    for (int i = 0; i < p.length; i++) {
      while (k >= 2 && cross(hull[k - 2], hull[k - 1], p[i]) <= 0) {
        k--;
      }
      hull[k++] = p[i];
    }
    for (int i = p.length - 2, lower = k + 1; i >= 0; i--) {
      while (k >= lower && cross(hull[k - 2], hull[k - 1], p[i]) <= 0) {
        k--;
      }
      hull[k++] = p[i];
    }
    YList result = new YList();
    // the upper chain ends at the first point again
    for (int i = 0; i < (p.length > 1 ? k - 1 : k); i++) {
      result.add(hull[i]);
    }
    return result;
  }

  private static double cross(YPoint o, YPoint a, YPoint b) {
    return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
  }
}
