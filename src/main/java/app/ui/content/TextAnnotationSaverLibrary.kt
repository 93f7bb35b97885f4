// Library branches of app.ui.content.ButtonRenderer (TextAnnotationSaver.kt; kinds 2-28 and
// else: Compose ui-text Savers of AnnotatedString, span/paragraph styles, links, locales, text
// geometry, and Material3 state savers), moved here unchanged; Compose ui-text and Material3 are
// the copies that are built. Out of the build.
package app.ui.content

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationRangeListSaver
import androidx.compose.ui.text.AnnotationRangeSaver
import androidx.compose.ui.text.AnnotationType
import androidx.compose.ui.text.ClickableSaver
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.ParagraphStyleSaver
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.UrlAnnotationSaver
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotationSaver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import app.ui.anim.FloatValueHolder
import app.ui.material.OffsetState
import app.ui.material.ValueState

/**
 * The kind selects how the single value p2 becomes a saveable form: a raw value, a list or false.
 * p1 is always cast to SaverScope, even in kinds that never use it, so any other type throws
 * ClassCastException. Nested parts go through save with their own Saver, so the whole result stays
 * saveable.
 */
@Suppress("UNCHECKED_CAST")
private fun buttonRendererLibraryKinds(kind: Int, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The saved form is whatever currentValue returns, with no conversion.
            2 -> {
                p1 as SaverScope
                (p2 as ValueState).currentValue()
            }

            3 -> {
                p1 as SaverScope
                val state = p2 as OffsetState
                // The order is limit, then offset, then content offset. The restorer must read
                // them back in that order.
                listOf(state.limit, state.offsetState.floatValue, state.contentOffsetState.floatValue)
            }

            4 -> {
                val scope = p1 as SaverScope
                val text = p2 as AnnotatedString
                // The plain text comes first, then the saved annotation ranges.
                arrayListOf(text.text, save(text.annotations, AnnotationRangeListSaver, scope))
            }

            // Only the decoration's mask is kept, so all of its decorations are saved in one
            // number.
            5 -> {
                p1 as SaverScope
                (p2 as TextDecoration).mask
            }

            6 -> {
                p1 as SaverScope
                val transform = p2 as TextGeometricTransform
                // The order is scaleX, then skewX.
                arrayListOf(transform.scaleX, transform.skewX)
            }

            // The first-line indent goes before the rest-line indent, and each is saved through
            // TextUnit.Saver.
            7 -> {
                val scope = p1 as SaverScope
                val indent = p2 as TextIndent
                arrayListOf(
                    save(indent.firstLine, TextUnit.Saver, scope),
                    save(indent.restLine, TextUnit.Saver, scope),
                )
            }

            // Only the numeric weight is kept. For example, a weight of 700 is saved as 700.
            8 -> {
                p1 as SaverScope
                (p2 as FontWeight).weight
            }

            // The URL string goes first, then its link styles saved through TextLinkStylesSaver.
            9 -> {
                val scope = p1 as SaverScope
                val link = p2 as LinkAnnotation.Url
                arrayListOf(link.url, save(link.styles, TextLinkStylesSaver, scope))
            }

            // The shift is saved as its multiplier alone.
            10 -> {
                p1 as SaverScope
                (p2 as BaselineShift).multiplier
            }

            11 -> {
                val scope = p1 as SaverScope
                val ranges = p2 as List<AnnotatedString.Range<*>>
                // The list is presized to the range count and keeps range order. An empty input
                // gives an empty list.
                val saved = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (index in 0 until size) {
                    // Each range goes through AnnotationRangeSaver, so every entry carries its own
                    // type, value and bounds.
                    saved.add(save(ranges[index], AnnotationRangeSaver, scope))
                }
                saved
            }

            12 -> {
                p1 as SaverScope
                val range = p2 as TextRange
                // For example, TextRange(2, 5) becomes [2, 5].
                arrayListOf(range.start, range.end)
            }

            // Color and offset use nested savers, while blurRadius is stored raw as the third
            // slot.
            13 -> {
                val scope = p1 as SaverScope
                val shadow = p2 as Shadow
                arrayListOf(
                    save(shadow.color, Color.Saver, scope),
                    save(shadow.offset, Offset.Saver, scope),
                    shadow.blurRadius,
                )
            }

            // An Unspecified unit is saved as false rather than a list, so a restorer must test
            // for false before reading two slots.
            14 -> {
                p1 as SaverScope
                val unit = p2 as TextUnit?
                if (unit == TextUnit.Unspecified) {
                    false
                } else {
                    // For example, a 16 sp value becomes [16.0, its unit type].
                    arrayListOf(unit!!.value, unit.type)
                }
            }

            // An Unspecified offset is saved as false. Otherwise, for example, Offset(3f, 4f)
            // gives [3.0, 4.0].
            15 -> {
                p1 as SaverScope
                val offset = p2 as Offset?
                if (offset == Offset.Unspecified) {
                    false
                } else {
                    arrayListOf(offset!!.x, offset.y)
                }
            }

            16 -> {
                val scope = p1 as SaverScope
                val locales = (p2 as LocaleList).localeList
                // Locales are saved one by one in list order. An empty LocaleList gives an empty
                // list.
                val saved = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (index in 0 until size) {
                    saved.add(save(locales[index], Locale.Saver, scope))
                }
                saved
            }

            // The locale is kept as its BCP 47 language tag string, for example "en-US" for
            // English in the United States.
            17 -> {
                p1 as SaverScope
                (p2 as Locale).platformLocale.toLanguageTag()
            }

            // The three values are stored raw, in the order alignment, trim, then mode.
            18 -> {
                p1 as SaverScope
                val style = p2 as LineHeightStyle
                arrayListOf(style.alignment, style.trim, style.mode)
            }

            19 -> {
                val scope = p1 as SaverScope
                val range = p2 as AnnotatedString.Range<*>
                val item = range.item
                // The item's class decides the type. LinkAnnotation.Url and
                // LinkAnnotation.Clickable get separate types. Any other item class throws
                // UnsupportedOperationException, so nothing is saved for it.
                val type = when (item) {
                    is ParagraphStyle -> AnnotationType.Paragraph
                    is SpanStyle -> AnnotationType.Span
                    is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                    is UrlAnnotation -> AnnotationType.Url
                    is LinkAnnotation.Url -> AnnotationType.Link
                    is LinkAnnotation.Clickable -> AnnotationType.Clickable
                    is StringAnnotation -> AnnotationType.String
                    else -> throw UnsupportedOperationException()
                }
                // Each cast below matches the class test that chose the type from the same item
                // above.
                val value = when (type) {
                    AnnotationType.Paragraph -> save(item as ParagraphStyle, ParagraphStyleSaver, scope)
                    AnnotationType.Span -> save(item as SpanStyle, SpanStyleSaver, scope)
                    AnnotationType.VerbatimTts ->
                        save(item as VerbatimTtsAnnotation, VerbatimTtsAnnotationSaver, scope)
                    AnnotationType.Url -> save(item as UrlAnnotation, UrlAnnotationSaver, scope)
                    AnnotationType.Link -> save(item as LinkAnnotation.Url, LinkSaver, scope)
                    AnnotationType.Clickable -> save(item as LinkAnnotation.Clickable, ClickableSaver, scope)
                    // String annotations store their raw value directly, with no nested saver.
                    AnnotationType.String -> (item as StringAnnotation).value
                }
                // The saved entry is [type, value, start, end, tag]. A restorer must read these by
                // the same positions and use the type to pick the matching saver.
                arrayListOf(type, value, range.start, range.end, range.tag)
            }

            // Only the tag and the styles are kept, in that order; nothing else from the clickable
            // annotation is saved.
            20 -> {
                val scope = p1 as SaverScope
                val clickable = p2 as LinkAnnotation.Clickable
                arrayListOf(clickable.tag, save(clickable.styles, TextLinkStylesSaver, scope))
            }

            // The verbatim string is saved as it is.
            21 -> {
                p1 as SaverScope
                (p2 as VerbatimTtsAnnotation).verbatim
            }

            // The URL string is saved as it is.
            22 -> {
                p1 as SaverScope
                (p2 as UrlAnnotation).url
            }

            // This saves nine slots in a fixed order. textAlign, textDirection and hyphens are
            // stored raw, and the other six go through their own savers, so a restorer must read
            // them by the same positions.
            23 -> {
                val scope = p1 as SaverScope
                val style = p2 as ParagraphStyle
                arrayListOf(
                    style.textAlign,
                    style.textDirection,
                    save(style.lineHeight, TextUnit.Saver, scope),
                    save(style.textIndent, TextIndent.Saver, scope),
                    save(style.platformStyle, PlatformParagraphStyle.Saver, scope),
                    save(style.lineHeightStyle, LineHeightStyle.Saver, scope),
                    save(style.lineBreak, LineBreak.Saver, scope),
                    style.hyphens,
                    save(style.textMotion, TextMotion.Saver, scope),
                )
            }

            24 -> {
                val scope = p1 as SaverScope
                val style = p2 as SpanStyle
                // The list order is the restore contract. The sixth slot is always -1 whatever the
                // style holds, so a reader by index must keep that slot.
                arrayListOf(
                    save(style.color, Color.Saver, scope),
                    save(style.fontSize, TextUnit.Saver, scope),
                    save(style.fontWeight, FontWeight.Saver, scope),
                    style.fontStyle,
                    style.fontSynthesis,
                    -1,
                    style.fontFeatureSettings,
                    save(style.letterSpacing, TextUnit.Saver, scope),
                    save(style.baselineShift, BaselineShift.Saver, scope),
                    save(style.textGeometricTransform, TextGeometricTransform.Saver, scope),
                    save(style.localeList, LocaleList.Saver, scope),
                    save(style.background, Color.Saver, scope),
                    save(style.textDecoration, TextDecoration.Saver, scope),
                    save(style.shadow, Shadow.Saver, scope),
                )
            }

            // The list always has four entries, one for each interaction state, and each entry is
            // saved through SpanStyleSaver.
            25 -> {
                val scope = p1 as SaverScope
                val styles = p2 as TextLinkStyles
                // The order is normal, focused, hovered, then pressed style.
                arrayListOf(
                    save(styles.style, SpanStyleSaver, scope),
                    save(styles.focusedStyle, SpanStyleSaver, scope),
                    save(styles.hoveredStyle, SpanStyleSaver, scope),
                    save(styles.pressedStyle, SpanStyleSaver, scope),
                )
            }

            // includeFontPadding comes first, then emojiSupportMatch, both stored raw.
            26 -> {
                p1 as SaverScope
                val platformStyle = p2 as PlatformParagraphStyle
                arrayListOf(platformStyle.includeFontPadding, platformStyle.emojiSupportMatch)
            }

            // As with TextDecoration, only the mask is kept.
            27 -> {
                p1 as SaverScope
                (p2 as LineBreak).mask
            }

            // linearity comes first, then subpixelTextPositioning, both stored raw.
            28 -> {
                p1 as SaverScope
                val motion = p2 as TextMotion
                arrayListOf(motion.linearity, motion.subpixelTextPositioning)
            }

            else -> {
                // Every kind not listed above lands here, and the held state value must be a
                // Float.
                p1 as SaverScope
                (p2 as FloatValueHolder).state.value as Float
            }
        }
}
