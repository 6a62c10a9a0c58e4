package me.telnero.catoapi.license;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import me.telnero.catoapi.CatoAPI_forge;
import me.telnero.catoapi.config.CatoConfig_forge;
import me.telnero.catoapi.config.annotation.ConfigField;

/**
 * Handles the license verification and storage for a mod developer.
 * <p>
 * This class loads the license key from the configured path and verifies it with
 * the remote server. The result is stored in {@link #isValid()}.
 * </p>
 *
 */
public class CatoLicense_forge extends CatoConfig_forge {

    /** The actual license key (from config). */
    @ConfigField
    public String license = "";

    /** The mod ID this license is associated with. */
    private final String modId;

    /** Whether the current license is valid. */
    private boolean valid = false;

    /**
     * Constructor that sets the config path and mod ID.
     *
     * @param customPath Path to the JSON config file (e.g., "licenses/my_mod_license.json")
     * @param modId      ID of the mod associated with this license
     */
    public CatoLicense_forge(String customPath, String modId) {
        // The path is resolved before the superclass constructor runs, so the config file always
        // ends in .json.
        super(resolvePath(customPath));
        // modId is set after super(); a reload triggered during super() would still see a null
        // modId.
        this.modId = modId;
    }

    /**
     * Resolves the final path, ensuring it ends in .json.
     *
     * @param basePath The user-specified path
     * @return A resolved file path ending in .json
     */
    private static String resolvePath(String basePath) {
        // Null or blank input falls back to "license.json" in the working directory.
        if (basePath == null || basePath.trim().isEmpty()) {
            return "license.json";
        }
        String path = basePath.trim();

        // A path already ending in ".json" is used as a file path; anything else is treated as a
        // directory.
        if (path.endsWith(".json")) {
            return path;
        } else if (path.endsWith("/") || path.endsWith("\\")) {
            // Example: "licenses/" becomes "licenses/license.json".
            return path + "license.json";
        } else {
            // Example: "licenses" becomes "licenses/license.json".
            return path + "/license.json";
        }
    }

    /**
     * Returns the ID of the mod this license is for.
     *
     * @return Mod ID
     */
    public String getModId() {
        return this.modId;
    }

    /**
     * Returns whether the current license is valid.
     *
     * @return true if valid, false otherwise
     */
    public boolean isValid() {
        return this.valid;
    }

    /**
     * Verifies a license for a specific mod ID.
     *
     * @param modName The unique mod ID to validate
     * @param license The license key to check
     * @return True if the license is valid, false otherwise
     */
    public static boolean isLicenseValid(String modName, String license) {
        // A blank key returns false without any network request.
        if (license == null || license.trim().isEmpty()) return false;

        try {
            // Both values are URL-encoded so spaces or '&' in them cannot break the query string.
            String apiUrl = "https://licenses.example/api/check?mod="
                    + URLEncoder.encode(modName, StandardCharsets.UTF_8)
                    + "&license="
                    + URLEncoder.encode(license, StandardCharsets.UTF_8);

            URL url = URI.create(apiUrl).toURL();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Connect and read timeouts of 5000 ms each bound the blocking time, since this runs
            // on the calling thread.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("User-Agent", "CatoAPI");

            // Any status except 200 counts as invalid, not as an error.
            if (conn.getResponseCode() != 200) return false;

            JsonObject json = JsonParser.parseReader(new InputStreamReader(conn.getInputStream())).getAsJsonObject();
            // A response without a "valid" field is treated as invalid.
            if (!json.has("valid")) return false;

            return json.get("valid").getAsBoolean();

        } catch (Exception e) {
            // Network, parse and type errors all end here and count as invalid; only the message
            // is logged.
            CatoAPI_forge.LOG.error("Error verifying license: " + e.getMessage());
            return false;
        }
    }


    /**
     * Loads and validates the license key stored in the config file.
     *
     * @param modName The mod ID to associate with the license
     * @param license The stored license key
     */
    public void loadLicense(String modName, String license) {
        // Blocks until the remote check finishes or times out.
        boolean result = isLicenseValid(modName, license);
        if (!result) {
            CatoAPI_forge.LOG.warn("⚠️ Invalid or unregistered license for: {}", modName);
            this.valid = false;
        } else {
            CatoAPI_forge.LOG.info("✅ Valid license for: {}", modName);
            this.valid = true;
        }
    }


    @Override
    protected void onReload() {
        // Every reload checks the license again with the current field value over the network.
        loadLicense(modId, license);
    }
}
