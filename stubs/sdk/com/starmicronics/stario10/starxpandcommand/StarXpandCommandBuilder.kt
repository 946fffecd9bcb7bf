// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10.starxpandcommand

/** Collects documents; [commands] is their readable rendering (see [PrinterBuilder]). */
class StarXpandCommandBuilder {
    private val documents = mutableListOf<DocumentBuilder>()

    fun addDocument(document: DocumentBuilder) = apply { documents.add(document) }

    val commands: String
        get() = documents.flatMap { it.printers }.joinToString("") { it.text.toString() }
}
