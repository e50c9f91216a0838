// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

/** Parameters of a file shortcut; nothing in this project reads them. */
public class FileShortcutCreationParameters {
}
