/*
 * Wraps a context in Styles.CaptureTheme and serves its resources through a CshCustomResource.
 * That resource object is built over the wrapper's own base resources and created once, on first
 * access, by the synchronized lazy.
 */
package localization

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper

import app.resources3.Styles

import `in`.dortavel.localization.core.CshCustomResource

class LocalizedThemeContext(context: Context) : ContextThemeWrapper(
    context,
    Styles.CaptureTheme
) {
    private val localizedResources: Lazy<Resources> = lazy(object : Function0<Resources> {
        override fun invoke(): Resources {
            val base = super@LocalizedThemeContext.getResources()
            return CshCustomResource(base, this@LocalizedThemeContext)
        }
    })
    override fun getResources(): Resources = localizedResources.value

    companion object
}
