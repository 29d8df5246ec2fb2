/*
 * An IOException, so it fits methods declaring IOException; its path constructor builds the
 * message from a LargoExceptionMessage keyed "FileExistsException" with that path.
 */
package com.brinevik.Exceptions;

import java.io.IOException;

public class FileExistsException extends IOException {
    public FileExistsException() {
        super();
    }
    
    public FileExistsException(String filePath) {
        super((new LargoExceptionMessage("FileExistsException", filePath)).toString());
    }
}
