package oracle.as.scheduler.request;

import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.ValidationException;

/**
 * Writes to an output content of a request. Each write is appended to the content in the
 * runtime store. Text is written to text content and bytes to binary content; writing the
 * other form is rejected.
 */
public interface RequestOutput
{
    /**
     * Appends a line: the text followed by a newline.
     * @throws NotFoundException if the content does not exist
     * @throws ValidationException if the content is not text
     * @throws RuntimeServiceException if the store cannot be written
     */
    void writeln(String text)
        throws NotFoundException, ValidationException, RuntimeServiceException;

    /**
     * Appends text.
     * @throws NotFoundException if the content does not exist
     * @throws ValidationException if the content is not text
     * @throws RuntimeServiceException if the store cannot be written
     */
    void write(String text)
        throws NotFoundException, ValidationException, RuntimeServiceException;

    /**
     * Appends characters.
     * @throws NotFoundException if the content does not exist
     * @throws ValidationException if the content is not text
     * @throws RuntimeServiceException if the store cannot be written
     */
    void write(char[] chars)
        throws NotFoundException, ValidationException, RuntimeServiceException;

    /**
     * Appends bytes.
     * @throws NotFoundException if the content does not exist
     * @throws ValidationException if the content is not binary
     * @throws RuntimeServiceException if the store cannot be written
     */
    void write(byte[] bytes)
        throws NotFoundException, ValidationException, RuntimeServiceException;
}
