/*
 * Base for importers that read rows from a stream and pass each row to a DataImportHandler as a
 * map. Callers register the columns to keep, and optionally a type for each, before calling
 * importData.
 */
package webutil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataImporter {

	/**
	 * The column names to keep; when empty every column is kept.
	 */
	protected List<String> columnsList = new ArrayList<String>();

	/**
	 * Column name to type; "date" reads the cell as a date.
	 */
	protected Map<String, String> dataTypes = new HashMap<String, String>();

	public void addColumn(String column) {
		columnsList.add(column);
	}

	/**
	 * A repeated name is added to the list again, and its type replaces the earlier one.
	 */
	public void addColumn(String column, String dataType) {
		addColumn(column);
		dataTypes.put(column, dataType);
	}

	public abstract void importData(InputStream is, DataImportHandler dih) throws Exception;
}
