package y.geom;

/**
 * An immutable width and height.
 */
public class YDimension {

  private final double width;
  private final double height;

  /**
   * Returns a new dimension of the given width and height.
   */
  public YDimension(double width, double height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Returns the width.
   */
  public double getWidth() {
    return width;
  }

  /**
   * Returns the height.
   */
  public double getHeight() {
    return height;
  }
}
