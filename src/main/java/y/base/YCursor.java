package y.base;

/**
 * A cursor walks over a sequence of objects, one at a time.
 */
public interface YCursor {

  /**
   * Returns whether the cursor points at an object.
   */
  boolean ok();

  /**
   * Moves the cursor to the next object.
   */
  void next();

  /**
   * Returns the object the cursor points at.
   */
  Object current();
}
