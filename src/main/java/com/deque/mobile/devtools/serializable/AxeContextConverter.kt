/*
 * Builds an AxeContext from a d's fields in constructor order; a null c gives a null screenshot.
 */
package com.deque.mobile.devtools.serializable

import com.deque.axe.android.d

fun d.toAxeContext(): AxeContext =
    AxeContext(
        this.a,
        this.b,
        this.c?.c(),
        this.d,
        this.e,
    )
