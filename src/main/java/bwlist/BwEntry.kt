package bwlist

/** A number on the black (type 2) or white list; id is null until it is stored. */
data class BwEntry(val phone: String, val type: Int, val name: String, val id: Int?)
