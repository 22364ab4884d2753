package id.gits.themarketeers;

/**
 * The instance is created eagerly when the class loads, so initInstance never creates another one,
 * and getInstance never returns null.
 */
public class MySingleton {
    private static MySingleton ourInstance = new MySingleton();
    public static void initInstance() {
        if (ourInstance == null) {
            // Create the instance
            ourInstance = new MySingleton();
        }
    }

    public static MySingleton getInstance() {
        // Return the instance
        return ourInstance;
    }

    private MySingleton() {
        // Constructor hidden because this is a singleton
    }

}
