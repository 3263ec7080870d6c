/*
 * Callback that receives each imported row as a column map, with its row index.
 */
package webutil;

import java.util.Map;

public interface DataImportHandler {

	public void onread(Map map, int rowindex);

}
