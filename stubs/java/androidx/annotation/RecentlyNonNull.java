// Stand-in for androidx.annotation.RecentlyNonNull, the nullness marker of Google's vision code
// (barcode.Barcode), which the androidx.annotation version of this build does not have.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
