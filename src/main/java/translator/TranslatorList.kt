/*
 * Wraps a read-only list of translators in one holder object.
 */
package translator

import translation.Translator

class TranslatorList(val translators: List<Translator>)
