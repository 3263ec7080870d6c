/*
 * Prints each imported row map to standard output and ignores the row index.
 */
package webutil;

import java.util.Map;

class MyHandler implements DataImportHandler {

    public void onread(Map map, int rowindex) {
        System.out.println("> " + map);
    }

}
