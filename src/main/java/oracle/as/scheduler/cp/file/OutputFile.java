package oracle.as.scheduler.cp.file;

import java.io.FileWriter;
import java.io.IOException;

/**
 * OutputFile.java - Class for representing an output file of a SP.
 */

public class OutputFile extends FileWriter
{
  private boolean canWrite;
  private String outputFileName;

  /**
   * Creates a new representation of an output file.
   * @param path Path to the location of the file(String)
   * @param fileName Name of the file (String)
   */
  public OutputFile(String path, String fileName)
    throws IOException {
    // Only the first character of file.separator joins path and name. Append mode keeps existing
    // content.
    super(path + System.getProperty("file.separator").
            substring(0, 1) + fileName, true);

    this.outputFileName = fileName;
    this.canWrite = true;
  }

  public String getFileName(){
    return this.outputFileName;
  }

  public void writeln(String str)
    throws IOException {

      this.write(str);
      this.write(System.getProperty("line.separator"));
    }

  public void write(String str)
    throws IOException {

    // Null is skipped silently, so writeln(null) writes just a line break.
    if(str != (String) null)
      super.write(str);
  }

  public void close()
    throws IOException {

    // Cleared before closing, so isWriteable() is false even if super.close() throws.
    this.canWrite = false;

    super.close();
  }

  public boolean isWriteable(){
    return this.canWrite;
  }
}
