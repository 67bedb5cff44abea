package androidx.ui.tooling.preview

import androidx.compose.material.Scaffold_tiGujGI
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal class PreviewActivitySetParameterizedContent(
    private val previewParameters: Array<Any?>,
    private val className: String,
    private val methodName: String
) :
    Lambda<Unit>(2),
    Function2<Composer<*>, Int, Unit> {
    override fun invoke(composer: Composer<*>, changed: Int) {
        // Skips the body only when the low two bits of changed are exactly 2 and the composer
        // reports skipping; otherwise everything below is emitted again.
        if (((changed and 3) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remember { mutableStateOf(0) }
            composer.startReplaceableGroup(-3687207, "C(remember)")
            var slot = composer.nextSlot()
            // The slot is EMPTY only on first composition, so the state is created once and the
            // same instance is returned on every recomposition.
            if (slot === SlotTable.EMPTY) {
                slot = mutableStateOf(0)
                composer.updateValue(slot)
            }
            composer.endReplaceableGroup()
            val state = slot as MutableState<*>

            // Both content lambdas receive the same state and previewParameters, so they share one
            // counter across recompositions.
            Scaffold_tiGujGI(
                null,
                null,
                null,
                null,
                null,
                composableLambda(
                    composer, -819891006, true, "C113@4710L207:PreviewActivity.kt#fonu27",
                    `PreviewActivity$setParameterizedContent$1$1`(state, previewParameters)
                ),
                null,
                false,
                null,
                null,
                Dp(0.0f),
                Color(0UL),
                Color(0UL),
                Color(0UL),
                Color(0UL),
                Color(0UL),
                composableLambda(
                    composer, -819890290, true, "C:PreviewActivity.kt#fonu27",
                    `PreviewActivity$setParameterizedContent$1$2`(className, methodName, previewParameters, state)
                ),
                composer,
                6144,
                24,
                65503
            )
        }
    }
}
