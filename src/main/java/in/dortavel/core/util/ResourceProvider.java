package in.dortavel.core.util;

import android.content.Context;

/**
 * Gives the module screens their strings by resource id.
 */
public class ResourceProvider {

    private final Context mContext;

    /**
     * Holds this context for its lifetime; strings come from that context's resources.
     */
    public ResourceProvider(Context mContext) {
        this.mContext = mContext;
    }

    public String getString(int id) {
        return mContext.getString(id);
    }
}
