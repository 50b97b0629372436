/*
 * Runs InvoiceEditHelper's pre-save checks under Robolectric: the row validity rule, the empty
 * tax-rate check and the default rate it writes, and the attachment preview's hand-off to an image
 * pager. Rows come from the row helper, so each case differs from a valid row in a single field.
 * The preview test writes real files into the activity's cache directory, then reads the started
 * Intent's extras through the activity's shadow.
 */
package com.sylatia.revenue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sylatia.revenue.entity.InvoicesItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The checks the invoice editors run before they save a set of invoice rows. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceEditHelperTest {

    /**
     * Sets only the id, date, fee and number, the fields the validity check is given to judge; the
     * file path stays unset unless a test adds one.
     */
    private static InvoicesItems row(int id, String date, double fee, String number) {
        InvoicesItems item = new InvoicesItems();
        item.setId(id);
        item.setInvoiceDate(date);
        item.setInvoiceFee(fee);
        item.setInvoiceNumber(number);
        return item;
    }

    @Test
    public void everyLiveRowNeedsADateAPositiveAmountAndANumber() {
        // The complete row passes on its own, so each later failure can only come from the row
        // added beside it.
        InvoicesItems complete = row(-1, "2024-03-05", 120.5, "No.0001");
        assertFalse(InvoiceEditHelper.isInvoiceInputInvalid(Arrays.asList(complete)));
        // The added rows break one rule each: an empty date, a zero fee, then a number that is a
        // single space. The number must therefore be trimmed before it counts, the fee must be
        // above zero, and one bad row makes the whole list invalid.
        assertTrue(InvoiceEditHelper.isInvoiceInputInvalid(Arrays.asList(complete, row(-1, "", 10, "No.2"))));
        assertTrue(InvoiceEditHelper.isInvoiceInputInvalid(Arrays.asList(complete, row(-1, "2024-03-05", 0, "No.2"))));
        assertTrue(InvoiceEditHelper.isInvoiceInputInvalid(Arrays.asList(complete, row(-1, "2024-03-05", 10, " "))));
    }

    @Test
    public void deletedRowsAreSkippedAndAnEmptySetIsRefused() {
        List<InvoicesItems> rows = new ArrayList<>();
        // An empty list is expected to be invalid, so an editor cannot save with no rows at all.
        assertTrue(InvoiceEditHelper.isInvoiceInputInvalid(rows));
        // This row is blank in every field yet the list still passes, so rows carrying DELETED_ID
        // are skipped rather than checked.
        rows.add(row(InvoiceEditHelper.DELETED_ID, "", 0, ""));
        rows.add(row(7, "2024-03-05", 99, "No.0007"));
        assertFalse(InvoiceEditHelper.isInvoiceInputInvalid(rows));
    }

    @Test
    public void aBlankTaxRateBlocksSaving() {
        // A new TextView holds empty text, which has to count as no rate.
        TextView rate = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(InvoiceEditHelper.isTaxRateEmpty(rate));
        rate.setText("6%");
        assertFalse(InvoiceEditHelper.isTaxRateEmpty(rate));
    }

    @Test
    public void anImagesPreviewOpensAtThatImageWhenAnEarlierRowHoldsADocument() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        List<InvoicesItems> rows = new ArrayList<>();
        for (String name : new String[]{"first.pdf", "second.png", "third.png"}) {
            File file = new File(editor.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            // Ids run 1 to 3 and numbers No.0 to No.2. Only the file type varies, and the first
            // row holds a PDF.
            InvoicesItems item = row(rows.size() + 1, "2024-03-05", 10, "No." + rows.size());
            item.setFilePath(file.getAbsolutePath());
            rows.add(item);
        }
        // the second row's picture tapped
        InvoiceEditHelper.previewAttachment(rows.get(1).getFilePath(), editor, rows, 1, null);
        // The tapped row is the first image, so the pager is expected at index 0 of an image-only
        // list. The PDF before it is not counted, and the -1 default would show the extra was
        // never set.
        Intent pager = shadowOf(editor).getNextStartedActivity();
        assertEquals(0, pager.getIntExtra("image_index", -1));
    }

    @Test
    public void theChoosePromptShownWithoutARememberedRateBlocksSaving() {
        TextView rate = new TextView(RuntimeEnvironment.getApplication());
        InvoiceEditHelper.setDefaultTaxRate(rate); // no rate remembered yet: the prompt
        // Whatever prompt text the setter writes must still read as empty, or the editor could
        // save with the prompt as its rate.
        assertTrue(InvoiceEditHelper.isTaxRateEmpty(rate));
    }
}
