/*
 * Tests ExcelDataImporter and Main against small .xls workbooks built in a temporary folder, with
 * the first row as the header. The tests check that only kept columns reach the map, that blank
 * cells are left out of a row's map, and that rows with no kept value are skipped. They also check
 * that row indexes count the header as row 0 and that "date" columns come back as Date values.
 */
package webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelDataImporterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes a header and rows; a null value leaves that cell unwritten, a Date is written as a
	 * numeric cell.
	 */
	private File workbook(Object[]... rows) throws Exception {
		// Cells are only created for String, Date and Double values, so any other value also
		// leaves a gap in the row.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				Object v = rows[r][c];
				if (v instanceof String) {
					row.createCell(c).setCellValue((String) v);
				} else if (v instanceof Date) {
					row.createCell(c).setCellValue((Date) v);
				} else if (v instanceof Double) {
					row.createCell(c).setCellValue((Double) v);
				}
			}
		}
		File f = tmp.newFile();
		FileOutputStream os = new FileOutputStream(f);
		wb.write(os);
		os.close();
		return f;
	}

	private static final Object[] HEADER = { "lastname", "middlename", "firstname", "age" };

	@Test
	public void mainPrintsTheKeptColumnsOfEachRow() throws Exception {
		// The test expects Main to print each row as "> " followed by the map, and to leave out
		// the age column.
		File f = workbook(HEADER, new Object[] { "Smith", "Lee", "Anna", 41.0 });
		// System.out is restored in the finally block, so later tests print normally even if main
		// throws.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[] { f.getPath() });
		} finally {
			System.setOut(old);
		}
		String printed = out.toString().trim();
		assertTrue(printed, printed.startsWith("> {"));
		assertTrue(printed, printed.contains("lastname=Smith") && printed.contains("middlename=Lee")
				&& printed.contains("firstname=Anna"));
		assertFalse(printed, printed.contains("age"));
	}

	@Test
	public void namedColumnsAreKeptByTheirOwnColumnAndEmptyRowsSkipped() throws Exception {
		// Row 1 keeps lastname and firstname, because middlename is blank. Row 2 has only age,
		// which is not kept, so it is skipped. Row 3 ends after firstname. The handler therefore
		// gets two maps, with indexes 1 and 3.
		File f = workbook(HEADER,
				new Object[] { "Smith", null, "Anna", 41.0 },
				new Object[] { null, null, null, 7.0 },
				new Object[] { "Jones", "K", "Bo" });
		final List<Map> maps = new ArrayList<Map>();
		final List<Integer> indexes = new ArrayList<Integer>();
		DataImporter di = new ExcelDataImporter();
		di.addColumn("lastname");
		di.addColumn("middlename");
		di.addColumn("firstname");
		di.importData(new FileInputStream(f), new DataImportHandler() {
			public void onread(Map map, int rowindex) {
				maps.add(map);
				indexes.add(rowindex);
			}
		});
		assertEquals(2, maps.size());
		assertEquals("Anna", maps.get(0).get("firstname"));
		assertFalse(maps.get(0).containsKey("middlename"));
		assertEquals(2, maps.get(0).size());
		assertEquals("K", maps.get(1).get("middlename"));
		assertEquals(1, (int) indexes.get(0));
		assertEquals(3, (int) indexes.get(1));
	}

	@Test
	public void noColumnNamedKeepsAllAndDateColumnsAreDates() throws Exception {
		// Date(0) is written as a numeric cell; the test expects it back as an equal Date only
		// when the column has the "date" type.
		Date born = new Date(0);
		// Cells under an empty header cell or right of the header are left out.
		File f = workbook(new Object[] { "name", null, "born", "age" },
				new Object[] { "Anna", "x", born, 41.0, "note" });
		final List<Map> maps = new ArrayList<Map>();
		DataImportHandler collect = new DataImportHandler() {
			public void onread(Map map, int rowindex) {
				maps.add(map);
			}
		};
		new ExcelDataImporter().importData(new FileInputStream(f), collect);
		// With no column named, the map holds name, born and age. The "x" under the empty header
		// cell and the fifth cell "note" are dropped, and age comes back as a Double.
		assertEquals(3, maps.get(0).size());
		assertEquals(41.0, maps.get(0).get("age"));

		DataImporter di = new ExcelDataImporter();
		di.addColumn("born", "date");
		// The same handler collects again, so this import's row is the second map in the list.
		di.importData(new FileInputStream(f), collect);
		assertEquals(born, maps.get(1).get("born"));
		assertEquals(1, maps.get(1).size());
	}
}
