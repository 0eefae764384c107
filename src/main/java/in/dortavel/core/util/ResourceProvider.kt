package `in`.dortavel.core.util

import android.content.Context
import javax.inject.Inject

/**
 * The application's resources, as the core offers them to the base screens.
 */
class ResourceProvider @Inject constructor(private val mContext: Context)
