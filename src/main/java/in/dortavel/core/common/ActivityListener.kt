/*
 * Marker interface with no members; base fragments store a host activity that implements it.
 */
package `in`.dortavel.core.common

interface ActivityListener
