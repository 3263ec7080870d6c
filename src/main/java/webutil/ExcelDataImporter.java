package webutil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelDataImporter extends DataImporter {

	/**
	 * Reads only the first sheet. The first row gives the column names, and later rows become maps
	 * keyed by them. The stream is always closed.
	 */
	public void importData(InputStream is, DataImportHandler dih)throws Exception {
		try {
			int rowCtr = 0;
			List<String> columns = new ArrayList<String>();
			Map rowData = null;

			HSSFWorkbook workbook = new HSSFWorkbook(is);
			HSSFSheet worksheet = workbook.getSheetAt(0);

			Iterator rows = worksheet.rowIterator();

			// rows
			while (rows.hasNext()) {
				rowData = new HashMap();
				HSSFRow row = (HSSFRow) rows.next();
				Iterator column = row.cellIterator();

				while (column.hasNext()) {
					HSSFCell cell = (HSSFCell) column.next();

					// Header cells are read as text and kept at their own column, so empty header
					// cells shift nothing.
					if (rowCtr == 0) {
						while (columns.size() < cell.getColumnIndex()) {
							columns.add(null);
						}
						columns.add(cell.getStringCellValue());
					} else {
						// Names are matched by the cell's own column, so empty cells shift nothing; a
						// cell under no header name is left out.
						String colName = cell.getColumnIndex() < columns.size() ? columns.get(cell.getColumnIndex()) : null;
						if (colName == null) {
							continue;
						}
						String dataType = dataTypes.get(colName);
						
						//if the columns is equal to zero or if the column is greater than zero and contains colName
						if( (columnsList.size() == 0) || (columnsList.size() > 0 && columnsList.contains(colName))){
							if ("date".equals(dataType)) {
								rowData.put(colName, cell.getDateCellValue());
							} else {
								// Formula, blank and error cells are left out.
								if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
									rowData.put(colName, cell.getNumericCellValue());
								} else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
									rowData.put(colName, cell.getStringCellValue());
								} else if (cell.getCellType() == HSSFCell.CELL_TYPE_BOOLEAN) {
									rowData.put(colName, cell.getBooleanCellValue());
								}
							}
						}
					}
				}
				
				// Skips the header row and any rows whose cells were all filtered out.
				if(rowData.size()>0){
					dih.onread(rowData, rowCtr);
				}
				rowCtr++;
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				is.close();
			} catch (Exception ex) {
			}
		}
	}
}
