/*
 * Deprecated, empty subclass of base.ShimBase that adds no members.
 */
package app.legacy;

@Deprecated
public class LegacyShim extends base.ShimBase {
}
