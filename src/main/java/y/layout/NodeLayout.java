package y.layout;

/**
 * The box of a node: its upper-left corner and its size.
 */
public class NodeLayout {

  double x;
  double y;
  double width;
  double height;

  NodeLayout() {
  }

  /**
   * Returns the x coordinate of the upper-left corner.
   */
  public double getX() {
    return x;
  }

  /**
   * Returns the y coordinate of the upper-left corner.
   */
  public double getY() {
    return y;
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
