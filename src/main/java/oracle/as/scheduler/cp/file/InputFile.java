package oracle.as.scheduler.cp.file;

import java.io.FileReader;
import java.io.IOException;

/**
 * InputFile.java - Class for representing an input file of a SP.
 */
public class InputFile extends FileReader
{
  /**
   * Opens an input file for reading.
   * @param path Path to the location of the file(String)
   * @param fileName Name of the file (String)
   */
  public InputFile(String path, String fileName)
    throws IOException {
    super(path + System.getProperty("file.separator").
            substring(0, 1) + fileName);
  }
}
