/*
 * Keeps the four parts of a version, and toString joins them with dots in order. code copies patch
 * alone, so major, minor and build never enter any comparison made on code.
 */
package util;

/**
 * A version as the update server gives it: major.minor.patch.build, where the patch part is the
 * release date (for example 20240715) and is the code compared with the installed one.
 */
public final class AppVersion
{
	private final int major;
	private final int minor;
	private final int patch;
	private final int build;
	public final int code;
	
	public AppVersion(int major, int minor, int patch, int build)
	{
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.build = build;
		this.code = patch;
	}
	
	@Override
	public String toString()
	{
		return major + "." + minor + "." + patch + "." + build;
	}
}
