/*
 * Positions of fixed segments in a path split on "/", counting the leading empty string as index
 * 0.
 */
package app.image;

public enum UrlSegment
{
  APPLICATION(1),  VERSION(3);
  
  private int index;
  
  private UrlSegment(int index)
  {
    this.index = index;
  }
  
  public int getIndex()
  {
    return this.index;
  }
}
