/*
 * Stand-in for the Cloudscape embedded JDBC driver, which no registry serves. It hands each
 * jdbc:cloudscape: URL on to Apache Derby's embedded driver as the same URL under jdbc:derby:.
 * A named database that does not exist yet is created and given the tables of ExamData.sql.
 */
package COM.cloudscape.core;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.derby.jdbc.EmbeddedDriver;

public class JDBCDriver implements Driver {
    private static final String PREFIX = "jdbc:cloudscape:";
    // Derby's warning that create=true met a database that exists already
    private static final String NOT_CREATED = "01J01";

    static {
        try {
            DriverManager.registerDriver(new JDBCDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String rest = url.substring(PREFIX.length());
        // A new EmbeddedDriver boots Derby's engine again after a shutdown.
        Driver derby = new EmbeddedDriver();
        if (rest.startsWith(";")) {
            // No database named, as in the shutdown URL
            return derby.connect("jdbc:derby:" + rest, info);
        }
        Connection connection = derby.connect("jdbc:derby:" + rest + ";create=true", info);
        for (SQLWarning w = connection.getWarnings(); w != null; w = w.getNextWarning()) {
            if (NOT_CREATED.equals(w.getSQLState())) {
                return connection;
            }
        }
        createTables(connection);
        return connection;
    }

    private void createTables(Connection connection) throws SQLException {
        String script;
        try (InputStream in = JDBCDriver.class.getResourceAsStream("/ExamData.sql")) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new SQLException("ExamData.sql can not be read", e);
        }
        try (Statement statement = connection.createStatement()) {
            for (String sql : script.split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        }
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
