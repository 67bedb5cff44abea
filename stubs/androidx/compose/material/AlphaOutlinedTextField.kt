// Stand-in for the Compose alpha androidx.compose.material.OutlinedTextField(isErrorValue, keyboardType), handing
// on to the served OutlinedTextField(isError, keyboardOptions = KeyboardOptions(keyboardType)).
package androidx.compose.material

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * Unlike the alpha, isErrorValue and keyboardType have no defaults here, and most other alpha
 * parameters are absent.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    isErrorValue: Boolean,
    keyboardType: KeyboardType
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = label,
    isError = isErrorValue,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
)
