/*
 * Asks each wrapped resolver in constructor order and returns the first non-null target, or null
 * if none resolves.
 */
package com.contentsquare.android.sdk

public class CompositeResolver(vararg resolvers : RequestResolver) : RequestResolver{

    private val resolvers: List<RequestResolver> = resolvers.toList()

    override fun resolve(request: RequestResolver.Point2): GestureTarget? {
        return resolvers.firstNotNullOfOrNull { it.resolve(request) }
    }
}
