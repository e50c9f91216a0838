package com._1c.installer.os.impl.desktop;

import com._1c.chassis.os.desktop.IOsUriSchemeService;

/**
 * URI scheme service of {@link NoopOsDesktopService}: registers nothing.
 */
class NoopOsUriSchemeService implements IOsUriSchemeService {
}
