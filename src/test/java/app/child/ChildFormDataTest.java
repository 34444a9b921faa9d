/*
 * Checks that ChildFormData keeps its birth date, the date's text and the first name when written
 * to a Parcel and read back, as happens across a rotation.
 */
package app.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildFormDataTest {

    /**
     * Writes the form to a Parcel and reads a new one through CREATOR. The data position must be
     * rewound to 0 first, or reading would start after the written data.
     */
    private static ChildFormData restored(ChildFormData form) {
        Parcel parcel = Parcel.obtain();
        form.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChildFormData copy = ChildFormData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void theBirthDateSurvivesARotation() {
        ChildFormData form = new ChildFormData();
        form.setFirstName("Ama");
        form.setBirthdate(new Date(1_600_000_000_000L));
        form.setBirthdateText("13 September 2020");
        ChildFormData copy = restored(form);
        assertEquals(new Date(1_600_000_000_000L), copy.getBirthdate());
        assertEquals("13 September 2020", copy.getBirthdateText());
        assertEquals("Ama", copy.getFirstName());
        // A form with no birth date must come back with a null date.
        assertNull(restored(new ChildFormData()).getBirthdate());
    }
}
