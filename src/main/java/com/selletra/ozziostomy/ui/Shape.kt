/*
 * Material shape set: small and medium shapes have 4 dp rounded corners, and large shapes have
 * square corners.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
)
