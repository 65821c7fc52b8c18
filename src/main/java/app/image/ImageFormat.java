/*
 * Image formats keyed by file extension. toString returns the lowercase extension, which buildUrl
 * writes into both the path and the filename.
 */
package app.image;

public enum ImageFormat
{
  JPG("jpg"),  JPEG("jpeg"),  PNG("png"),
  GIF("gif"),  WEBP("webp"),  WEBM("webm");
  
  private String extension;
  
  /**
   * Case-insensitive lookup that returns null when no format matches.
   */
  public static ImageFormat fromExtension(String extension)
  {
    for (ImageFormat type : values()) {
      if (type.extension.equalsIgnoreCase(extension)) {
        return type;
      }
    }
    return null;
  }
  
  private ImageFormat(String extension)
  {
    this.extension = extension;
  }
  
  public String toString()
  {
    return this.extension;
  }
}
