package basic.common.util

import java.io.File

/**
 * Mutable holder whose file stays null until a caller assigns one.
 */
private class OutputFileTaker(var file: File? = null)
