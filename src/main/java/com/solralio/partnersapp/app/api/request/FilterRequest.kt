/*
 * A named ArrayList of filter items, giving the filter list its own type.
 */
package com.solralio.partnersapp.app.api.request

class FilterRequest : ArrayList<FilterRequestItem>()
