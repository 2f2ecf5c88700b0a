package y.geom;

/**
 * An immutable point in the plane.
 */
public class YPoint {

  /**
   * The x coordinate.
   */
  public final double x;

  /**
   * The y coordinate.
   */
  public final double y;

  /**
   * Returns a new point at (x, y).
   */
  public YPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Returns the x coordinate.
   */
  public double getX() {
    return x;
  }

  /**
   * Returns the y coordinate.
   */
  public double getY() {
    return y;
  }
}
