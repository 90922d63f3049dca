/*
 * Writer that collects text in memory and places it on the system clipboard on each flush or
 * close.
 */
package graphics.clipboard;

import java.io.IOException;
import java.io.Writer;

public class ClipboardWriter extends Writer {

    private StringBuffer buff = new StringBuffer();

    public void write(char[] cbuf, int off, int len) throws IOException {
        buff.append(cbuf, off, len);
    }

    public void flush() throws IOException {
        // An empty buffer leaves the clipboard untouched.
        if(buff.length() == 0)return;
        ClipBoardUtils.saveTextToClipboard(buff.toString());
        buff.setLength(0);  //clear the buff for reuse.
    }

    public void close() throws IOException {   
        flush();   
    }
}
